/*
 * Exercises the task REST endpoints under /api/taches through MockMvc against the full Spring
 * context, seeding rows directly with the repository. Because the class is transactional, each
 * test's inserts and the requests' changes are rolled back when it ends, so tests do not see one
 * another's rows. Each test checks a success case and then an invalid or unknown-id case,
 * expecting 400 for a blank description and 404 for an id with no task.
 */
package fr.jalronia.todolist;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.jalronia.todolist.modele.Tache;
import fr.jalronia.todolist.repo.TacheRepository;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class TacheControleurTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private TacheRepository tacheRepository;

    private ResultActions envoyer(final String url, final String json) throws Exception {
        // Chooses the verb from the URL: the collection path ending in taches gets POST to create,
        // while /api/taches/{id} ends in the id and gets PUT to modify; the body is always sent as
        // JSON.
        return mockMvc.perform((url.endsWith("taches") ? post(url) : put(url))
                .contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private Tache enregistrer(final String description, final LocalDate date, final boolean terminee) {
        Tache tache = new Tache();
        tache.setDescription(description);
        tache.setDate(date);
        tache.setTerminee(terminee);
        // Flushes at once so the row is written inside the test transaction before any request
        // runs, and returns the saved entity carrying its generated id.
        return tacheRepository.saveAndFlush(tache);
    }

    @Test
    void listerMontreLesTachesEnCoursPuisLesPlusRecentes() throws Exception {
        // Dates and flags are chosen so the expected order differs from insertion order:
        // unfinished tasks come first, newer before older, and the finished one last even though
        // it is dated today.
        enregistrer("ancienne", LocalDate.now().minusDays(2), false);
        enregistrer("finie", LocalDate.now(), true);
        enregistrer("recente", LocalDate.now().minusDays(1), false);
        mockMvc.perform(get("/api/taches")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].description").value(contains("recente", "ancienne", "finie")));
    }

    @Test
    void creerEnregistreLaTacheEtRefuseUneDescriptionVide() throws Exception {
        // Only the description is sent, so the checks below show the server filling in the id,
        // today's date and an unfinished state.
        envoyer("/api/taches", "{\"description\":\"Acheter du pain\"}").andExpect(status().isOk())
                .andExpect(jsonPath("$.id").isNumber())
                .andExpect(jsonPath("$.description").value("Acheter du pain"))
                .andExpect(jsonPath("$.date").value(LocalDate.now().toString()))
                .andExpect(jsonPath("$.terminee").value(false));
        // A single space must count as blank and give 400, and the next request confirms the
        // rejected call stored nothing, leaving just the first task.
        envoyer("/api/taches", "{\"description\":\" \"}").andExpect(status().isBadRequest());
        mockMvc.perform(get("/api/taches")).andExpect(jsonPath("$.length()").value(1));
    }

    @Test
    void modifierChangeLaDescription() throws Exception {
        Long id = enregistrer("pain", LocalDate.now(), false).getId();
        envoyer("/api/taches/" + id, "{\"description\":\"lait\"}").andExpect(status().isOk())
                .andExpect(jsonPath("$.description").value("lait"));
        envoyer("/api/taches/" + id, "{\"description\":\"\"}").andExpect(status().isBadRequest());
        // id + 1 is never saved in this test, so it stands for a task that does not exist.
        envoyer("/api/taches/" + (id + 1), "{\"description\":\"lait\"}").andExpect(status().isNotFound());
    }

    @Test
    void terminerMarqueLaTacheFinie() throws Exception {
        Long id = enregistrer("pain", LocalDate.now(), false).getId();
        mockMvc.perform(put("/api/taches/" + id + "/terminer")).andExpect(status().isOk())
                .andExpect(jsonPath("$.terminee").value(true));
        mockMvc.perform(put("/api/taches/" + (id + 1) + "/terminer")).andExpect(status().isNotFound());
    }

    @Test
    void supprimerRetireLaTache() throws Exception {
        Long id = enregistrer("pain", LocalDate.now(), false).getId();
        mockMvc.perform(delete("/api/taches/" + id)).andExpect(status().isOk());
        mockMvc.perform(get("/api/taches")).andExpect(jsonPath("$").value(empty()));
        // Deleting the same id a second time must report 404 rather than succeed silently.
        mockMvc.perform(delete("/api/taches/" + id)).andExpect(status().isNotFound());
    }

}
